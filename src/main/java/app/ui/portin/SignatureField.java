/*
 * Wraps the signature image and its sign-here hint from a form layout. Tapping the image passes
 * the given header and request code to the PortInCallback's openSignature, and getSignatureBitmap
 * reads back whatever image was set on the view.
 */
package app.ui.portin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

/**
 * Shows the signature image; tapping it asks the callback to open the signature screen.
 */
public class SignatureField {

    public final ImageView signatureView;
    public final TextView hintText;

    public SignatureField(Context context, View rootView, final String signatureHeader, final int requestCode, final PortInFormItem.PortInCallback callback) {
        signatureView = (ImageView) rootView.findViewById(R.id.imgSignature);
        hintText = (TextView) rootView.findViewById(R.id.txtSignHere);
        signatureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.openSignature(signatureHeader, requestCode);
            }
        });
    }

    /**
     * Returns null while the view has no drawable; a drawable that is not a BitmapDrawable makes
     * the cast throw.
     */
    public Bitmap getSignatureBitmap() {
        if (signatureView.getDrawable() != null) {
            return ((BitmapDrawable) signatureView.getDrawable()).getBitmap();
        }

        return null;
    }
}
