/*
 * Abstract base binding that keeps the bound BannerBlock in mBlock for a subclass to read when
 * binding views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerBlock;

public abstract class BannerBlockBinding2 extends ViewDataBinding {
	protected BannerBlock mBlock;

	protected BannerBlockBinding2(Object _bindingComponent, View _root, int _localFieldCount
	) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
