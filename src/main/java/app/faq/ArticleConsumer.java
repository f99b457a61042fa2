package app.faq;

import bz.y_2;

import content.Article2;

import j$.util.function.Consumer;

public final class ArticleConsumer implements Consumer {
    public final y_2 emitter;

    @Override
    public final void accept(Object obj) {
        y_2 emitter = this.emitter;
        Article2 article = (Article2) obj;
        // Each accepted article is passed to the emitter's b, one call per article.
        emitter.b(article);
    }

    public ArticleConsumer(y_2 emitter) {
        this.emitter = emitter;
    }
}
