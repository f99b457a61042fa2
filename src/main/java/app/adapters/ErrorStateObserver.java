/*
 * LiveData observer that fills a tile with the details of a service error: its title, message and
 * description, plus an image loaded from the error's URL.
 */
package app.adapters;

import androidx.lifecycle.Observer;

import app.binding.TileBinding;
import images.ImageLoader;

import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;

public final class ErrorStateObserver implements Observer {
    public final TileBinding binding;
    public final MVVMBaseFragment fragment;

    public ErrorStateObserver(TileBinding tileBinding, MVVMBaseFragment mVVMBaseFragment) {
        this.binding = tileBinding;
        this.fragment = mVVMBaseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TileBinding tileBinding = this.binding;
        MVVMBaseFragment mVVMBaseFragment = this.fragment;
        // The cast expects every emitted value to be a GeneralServiceException; any other type
        // throws ClassCastException.
        GeneralServiceException generalServiceException = (GeneralServiceException) obj;
        tileBinding.titleText.setText(generalServiceException.getTitle());
        tileBinding.subtitleText.setText(generalServiceException.getMessage());
        tileBinding.valueText.setText(generalServiceException.getDescription());
        // The loader is bound to the fragment's activity, and requireActivity throws if the
        // fragment is not attached. The error-page drawable is set as the placeholder.
        ImageLoader.with(mVVMBaseFragment.requireActivity()).load(generalServiceException.getImageUrl()).placeholder(R.drawable.ic_loading_error_page_image).into(tileBinding.icon);
    }
}
