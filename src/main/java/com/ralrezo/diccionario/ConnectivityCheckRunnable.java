/*
 * Polls network state once a second: the banner is shown while online and hidden while offline,
 * then the runnable stored in pendingRunnable, set up by ScheduleCheckRunnable, is posted again
 * after 1000 ms.
 */
package com.ralrezo.diccionario;

import android.view.View;

import com.bravero.utilidades.ActivityUtils;

class ConnectivityCheckRunnable implements Runnable
{
	final ScheduleCheckRunnable parent;

	ConnectivityCheckRunnable(ScheduleCheckRunnable parent)
	{
		super();
		this.parent = parent;
	}

	@Override
	public void run()
	{
		// Leer información de conexión
		boolean online = ActivityUtils.isOnline(parent.parent.principal);

		if (online)
		{
			if (parent.parent.principal.bannerLayout.getVisibility() == View.GONE)
				parent.parent.principal.bannerLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			if (parent.parent.principal.bannerLayout.getVisibility() == View.VISIBLE)
				parent.parent.principal.bannerLayout.setVisibility(View.GONE);
		}

		// Removing before posting keeps at most one copy of the check queued on the handler.
		parent.parent.principal.handler.removeCallbacks(parent.parent.principal.pendingRunnable);
		parent.parent.principal.handler.postDelayed(parent.parent.principal.pendingRunnable, 1000);
	}
}
