package app.faq;

import io.reactivex.SingleEmitter;

import content.HelpArticle;

import java.util.function.Consumer;

public final class ArticleConsumer implements Consumer {
    public final SingleEmitter emitter;

    @Override
    public final void accept(Object obj) {
        SingleEmitter emitter = this.emitter;
        HelpArticle article = (HelpArticle) obj;
        // Each accepted article is passed to the emitter's onSuccess, one call per article.
        emitter.onSuccess(article);
    }

    public ArticleConsumer(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
