// Stand-in for the Zendesk Support SDK article screen (zendesk.support.guide): not served here; a plain
// screen with the article's title and text.
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import zendesk.support.Article;

public class ViewArticleActivity extends AppCompatActivity {
    static final String EXTRA_TITLE = "zendesk.article.title";
    static final String EXTRA_BODY = "zendesk.article.body";

    public static Builder builder(Article article) {
        return new Builder(article);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        String body = getIntent().getStringExtra(EXTRA_BODY);
        TextView text = new TextView(this);
        text.setText(body == null ? "" : Html.fromHtml(body));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    public static class Builder {
        private final Article article;
        private boolean contactUsButtonVisible = true;

        Builder(Article article) {
            this.article = article;
        }

        /**
         * The flag is stored but never read, and intent() passes only the title and body, whereas
         * the SDK's article screen uses it to show or hide its contact-us button.
         */
        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public Intent intent(Context context) {
            return new Intent(context, ViewArticleActivity.class)
                    .putExtra(EXTRA_TITLE, article.getTitle())
                    .putExtra(EXTRA_BODY, article.getBody());
        }

        public void show(Context context) {
            context.startActivity(intent(context));
        }
    }
}
