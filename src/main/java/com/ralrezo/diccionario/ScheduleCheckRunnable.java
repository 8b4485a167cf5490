/*
 * Starts the connectivity polling: a new Handler bound to the current thread's Looper posts a
 * fresh ConnectivityCheckRunnable after 1000 ms, replacing principal's handler and
 * pendingRunnable.
 */
package com.ralrezo.diccionario;

import android.os.Handler;

class ScheduleCheckRunnable implements Runnable
{
	final StartLoadRunnable parent;

	ScheduleCheckRunnable(StartLoadRunnable parent)
	{
		super();
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.principal.handler = new Handler();
		parent.principal.pendingRunnable = new ConnectivityCheckRunnable(this);
		parent.principal.handler.removeCallbacks(parent.principal.pendingRunnable);
		parent.principal.handler.postDelayed(parent.principal.pendingRunnable, 1000);
	}
}
