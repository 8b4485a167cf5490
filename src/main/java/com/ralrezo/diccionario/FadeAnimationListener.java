/*
 * Reacts only to the end of the animation: it posts FadeInRunnable to the UI thread with the same
 * AnimatorSet, which refreshes the theme and fades mainLayout back in.
 */
package com.ralrezo.diccionario;

import android.animation.Animator;
import android.animation.AnimatorSet;

class FadeAnimationListener implements Animator.AnimatorListener
{
	private final AnimatorSet animatorSet;
	final VentanaPrincipal principal;

	FadeAnimationListener(VentanaPrincipal aThis, AnimatorSet animatorSet)
	{
		super();
		this.principal = aThis;
		this.animatorSet = animatorSet;
	}

	@Override
	public void onAnimationCancel(Animator arg0) { }
	@Override
	public void onAnimationRepeat(Animator arg0) { }
	@Override
	public void onAnimationStart(Animator arg0) { }

	// Eventos de animación
	@Override
	public void onAnimationEnd(Animator arg0)
	{
		principal.runOnUiThread(new FadeInRunnable(this, animatorSet));
	}

}
