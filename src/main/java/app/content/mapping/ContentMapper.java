/*
 * Serves as an RxJava mapping function whose branch is picked by mapperType. Type 0 turns a
 * help-center Section into a two-level list row. Every other value turns a user profile into the
 * user-service call that registers the device. The source must be a SupportViewModel for type 0
 * and a LoginViewModel otherwise, because apply casts it unchecked and a mismatch throws
 * ClassCastException.
 */
package app.content.mapping;

import androidx.lifecycle.ViewModel;

import app.core.Preconditions;
import app.login.LoginViewModel;
import app.login.model.DeviceMeta;
import app.telco.UserProfile;

import content.HelpArticle;

import io.reactivex.functions.Function;

import help.center.SectionsListDataHolder;
import help.faq.Section;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

public final class ContentMapper implements Function {
    public final int mapperType;
    public final Object source;

    public ContentMapper(ViewModel source, int mapperType) {
        this.mapperType = mapperType;
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mapperType) {
            case 0: {
                SupportViewModel viewModel = (SupportViewModel) this.source;
                Section section = (Section) input;
                Preconditions.checkNotNullParameter(viewModel, "this$0");
                Preconditions.checkNotNullParameter(section, "it");
                // For a section with two articles this returns one parent row holding two child
                // rows. The parent has flag false, no article and the section layout. Each child
                // repeats its article's id and name, has flag true, keeps the article and has an
                // empty child list with the nested-article layout. Null articles give a parent
                // with an empty child list.
                long id = section.getId();
                String name = section.getName();
                ArrayList<SectionsListDataHolder> list = new ArrayList<>();
                Iterable articles = section.getArticles();
                if (articles != null) {
                    for (HelpArticle article : (Iterable<HelpArticle>) articles) {
                        long articleId = article.getId();
                        String articleName = article.getName();
                        EmptyList emptyList = EmptyList.INSTANCE;
                        list.add(new SectionsListDataHolder(articleId, articleName, true, article, emptyList, com.alsabex.selfcare.id.R.layout.row_nested_articles_layout));
                    }
                }
                return new SectionsListDataHolder(id, name, false, null, list, com.alsabex.selfcare.id.R.layout.row_sections_list_layout);
            }
            default: {
                LoginViewModel viewModel = (LoginViewModel) this.source;
                UserProfile profile = (UserProfile) input;
                Preconditions.checkNotNullParameter(viewModel, "this$0");
                Preconditions.checkNotNullParameter(profile, "it");
                String userId = viewModel.loginPrefs.getUserId();
                String deviceId = viewModel.loginDataProvider.getType();
                String deviceToken = viewModel.loginDataProvider.getValue();
                Preconditions.checkNotNullParameter(userId, "userId");
                Preconditions.checkNotNullParameter(deviceId, "deviceId");
                DeviceMeta deviceMeta = new DeviceMeta(userId, deviceId, deviceToken, "FCM", "Mobile", "ecosystem", null);
                // The input profile is only null-checked and its content is not used. The remote
                // flag chooses createUser over updateDevice, and the stream emits whatever that
                // call returns; updateDevice also gets the provider's type as its key.
                if (viewModel.remoteConfig.loginV4Enabled()) {
                    return viewModel.userService.createUser(deviceMeta);
                }
                return viewModel.userService.updateDevice(viewModel.loginDataProvider.getType(), deviceMeta);
            }
        }
    }
}
