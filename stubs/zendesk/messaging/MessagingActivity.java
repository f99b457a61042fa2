// Stand-in for the Zendesk Messaging SDK chat screen (zendesk.messaging): not served here; chat is an
// outside service, so the screen says that no agent is available.
package zendesk.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import zendesk.configurations.Configuration;

public class MessagingActivity extends AppCompatActivity {
    static final String EXTRA_TITLE_RES = "zendesk.messaging.title";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleRes = getIntent().getIntExtra(EXTRA_TITLE_RES, 0);
        if (titleRes != 0) setTitle(titleRes);
        TextView text = new TextView(this);
        text.setText("No agent is available");
        setContentView(text);
    }

    public static class Builder {
        private int botLabelRes;
        private int toolbarTitleRes;

        public Builder withBotLabelStringRes(int res) {
            this.botLabelRes = res;
            return this;
        }

        public Builder withToolbarTitleRes(int res) {
            this.toolbarTitleRes = res;
            return this;
        }

        /**
         * The engines are dropped, so the screen is the same whatever is passed, whereas the SDK
         * runs the conversation through the engines given.
         */
        public Builder withEngines(Engine... engines) {
            return this;
        }

        /**
         * The configurations are ignored, and only the toolbar title reaches the screen, so the
         * bot label set above is never shown.
         */
        public Intent intent(Context context, Configuration... configurations) {
            return new Intent(context, MessagingActivity.class).putExtra(EXTRA_TITLE_RES, toolbarTitleRes);
        }

        public void show(Context context, Configuration... configurations) {
            context.startActivity(intent(context, configurations));
        }
    }
}
