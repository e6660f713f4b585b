package app.listener;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obmevio.kxmysc.android.MainActivity;

/**
 * Context-available listener picked by index. Index 1 injects the main activity once its context
 * is available; it is the only index in use.
 */
public final class IndexedContextListener implements OnContextAvailableListener {
	public final Object owner;

	public final int index;

	public IndexedContextListener(Object owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onContextAvailable(Context context) {
		switch (index) {
			case 1:
				((MainActivity) owner).inject();
				return;
			default:
				throw new AssertionError(index);
		}
	}
}
