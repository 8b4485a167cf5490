/*
 * Starts a new DatabaseLoadTask for principal's dictName each time it runs, so every run gets its
 * own task.
 */
package com.ralrezo.diccionario;

class ExecuteSearchRunnable implements Runnable
{
	final VentanaPrincipal principal;

	ExecuteSearchRunnable(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public void run()
	{
        DatabaseLoadTask loader = new DatabaseLoadTask(principal);
		loader.execute(new String[] { principal.dictName });
	}
}
