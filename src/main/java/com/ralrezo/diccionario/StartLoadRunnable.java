package com.ralrezo.diccionario;

/**
 * Runs on the start thread and hands the connectivity scheduling to the UI thread, whose Looper
 * the Handler it creates needs.
 */
class StartLoadRunnable implements Runnable
{
	final VentanaPrincipal principal;

	StartLoadRunnable(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public void run()
	{
		// Passes itself so the scheduled runnable can reach principal.
		principal.runOnUiThread(new ScheduleCheckRunnable(this));
	}
}
