/*
 * Sets principal's backPressedOnce flag back to false whenever it runs.
 */
package com.ralrezo.diccionario;

class ResetFlagRunnable implements Runnable 
{
	final VentanaPrincipal principal;

	ResetFlagRunnable(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public void run() 
    {
		principal.backPressedOnce = false;
    }
}
