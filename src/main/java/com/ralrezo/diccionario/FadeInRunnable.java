package com.ralrezo.diccionario;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class FadeInRunnable implements Runnable
{
	private final AnimatorSet animatorSet;
	final FadeAnimationListener listener;

	FadeInRunnable(FadeAnimationListener listener, AnimatorSet animatorSet)
	{
		super();
		this.listener = listener;
		this.animatorSet = animatorSet;
	}

	@Override
	public void run()
	{
		// Theme refresh happens while the layout is still faded out, before fading back in over
		// 800 ms.
		listener.principal.refreshViewsForTheme();

		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(listener.principal.mainLayout, "alpha", 0f, 1f);
		fadeIn.setDuration(800);
		// Started on its own: replaying animatorSet would also replay the fade-out, whose end
		// listener posts this runnable again, so the layout would never finish fading in.
		fadeIn.start();
		listener.principal.mainLayout.setVisibility(View.VISIBLE);
	}
}
