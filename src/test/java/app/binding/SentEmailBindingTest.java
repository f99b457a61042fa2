package app.binding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import com.alsabex.selfcare.id.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sent-email screen's binding maps the views of its layout by their tags and ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SentEmailBindingTest {

    @Test
    public void mapsTheLayoutsViewsIntoTheBaseBinding() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_sphere_pin_reset_link_sent, null, false);

        SentEmailBinding binding = new SentEmailBinding(null, root);

        assertSame(root, binding.getRoot());
        assertSame(binding, root.getTag(R.id.dataBinding));
        // The base binding's title is the email text (slot 3), its subtitle the resend link (slot 4).
        assertSame(root.findViewById(R.id.tvEmail), binding.titleView);
        assertSame(root.findViewById(R.id.tvResend), binding.subtitleView);
    }
}
