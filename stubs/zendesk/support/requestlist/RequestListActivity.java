// Stand-in for the Zendesk Support SDK request list (zendesk.support.requestlist): not served here; the
// support desk is an outside service, so the list is a plain screen saying there are no requests.
package zendesk.support.requestlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

public class RequestListActivity extends AppCompatActivity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No requests");
        setContentView(text);
    }

    public static class Builder {
        public Intent intent(Context context) {
            return new Intent(context, RequestListActivity.class);
        }

        public void show(Context context) {
            context.startActivity(intent(context));
        }
    }
}
