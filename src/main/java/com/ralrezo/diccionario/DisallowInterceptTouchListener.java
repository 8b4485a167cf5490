package com.ralrezo.diccionario;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the parent from stealing gestures such as scrolls while the finger is down on this view.
 */
class DisallowInterceptTouchListener implements View.OnTouchListener
{
	final VentanaPrincipal principal;

	DisallowInterceptTouchListener(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int action = event.getAction();

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				// Disallow the parent to intercept touch events.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				// Allow the parent to intercept touch events.
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
		}

		// Handle the view's own touch events.
		v.onTouchEvent(event);

		// Consumes every event after passing it to the view itself.
		return true;
	}
}
