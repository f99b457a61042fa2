package app.mapping;

import app.cache.CacheEntry;
import app.filters.SectionFilter;
import app.filters.TopFaqsFilter;
import app.mapping2.FaqItemMapper;
import app.mapping2.ListMapper;
import app.mapping2.ModelMapper;
import app.mapping2.ResponseFilterMapper;
import app.prefs2.PreferenceStore;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.help.data.HelpResponse;
import com.alsabex.selfcare.model.HelpContactUsItem;
import com.alsabex.selfcare.model.HelpPortinStatusItem;
import com.alsabex.selfcare.model.HelpSearchItem;
import com.alsabex.selfcare.v2.quiltV2.repo.QuiltCacheReader;
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import io.reactivex.functions.Function;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import quilt.QuiltResponseCache;

public final class ResponseMapper implements Function {
    public final int caseIndex0;

    public final Object owner1;

    public ResponseMapper(Object obj, int i) {
        this.caseIndex0 = i;
        this.owner1 = obj;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        switch (this.caseIndex0) {
            case 0:
                {
                    // Builds the help screen sections from the response
                    HelpRepository repository = (HelpRepository) this.owner1;
                    HelpResponse response = (HelpResponse) obj;
                    ArrayList list = new ArrayList<>();
                    list.add(io.reactivex.Observable.just(new HelpSearchItem()));
                    HelpResponse.PortInStatus status = response.getPortInStatus();
                    if (status != null) {
                        list.add(io.reactivex.Observable.just(new HelpPortinStatusItem(status)));
                    }
                    HelpResponse.TopFaqs topFaqs = response.getTopFaqs();
                    if (topFaqs != null) {
                        String header = topFaqs.getHeader();
                        if (header != null) {
                            list.add(repository.createHeaderSection(header, false));
                        }
                    }
                    list.add(io.reactivex.Observable.just(response).filter(TopFaqsFilter.HAS_TOP_FAQS).map(ModelMapper.HELP_FAQS));
                    HelpResponse.FaqItems faqItems = response.getFaqItems();
                    if (faqItems != null) {
                        String header = faqItems.getHeader();
                        if (header != null) {
                            list.add(repository.createHeaderSection(header, false));
                        }
                    }
                    Object faqSections = io.reactivex.Observable.just(response).filter(ResponsePredicate.HAS_FAQ_CONTENT).flatMapIterable(app.callbacks7.ModelMapper.FAQ_ITEMS).map(FaqItemMapper.TO_SECTION).toList().blockingGet();
                    list.addAll((List) faqSections);
                    HelpResponse.FaqItems footerItems = response.getFaqItems();
                    if (footerItems != null) {
                        String footer = footerItems.getFooter();
                        if (footer != null) {
                            list.add(repository.createHeaderSection(footer, true));
                        }
                    }
                    HelpResponse.FaqItems contactItems = response.getFaqItems();
                    if (contactItems != null) {
                        HelpResponse.ContactUs contactUs = contactItems.getContactUs();
                        if (contactUs != null) {
                            // Shown when either the title or the subtitle has text
                            String titleCheck = contactUs.getTitle();
                            boolean show = titleCheck != null && titleCheck.length() > 0;
                            if (!show) {
                                String subtitleCheck = contactUs.getSubtitle();
                                show = subtitleCheck != null && subtitleCheck.length() > 0;
                            }
                            if (show) {
                                String title = contactUs.getTitle();
                                String titleText = title == null ? "" : title;
                                String subtitle = contactUs.getSubtitle();
                                String subtitleText = subtitle == null ? "" : subtitle;
                                Action action = contactUs.getAction();
                                list.add(io.reactivex.Observable.just(new HelpContactUsItem(titleText, subtitleText, action)));
                            }
                        }
                    }
                    HelpResponse.Meta meta = response.getMeta();
                    String label = null;
                    HelpResponse.CustomerDetails details;
                    String currentLabel;
                    if (meta != null && (details = meta.getCustomerDetails()) != null) {
                        currentLabel = details.getLabel();
                    } else {
                        currentLabel = null;
                    }
                    if (currentLabel != null) {
                        PreferenceStore preferences = repository.getCredPrefs();
                        HelpResponse.Meta labelMeta = response.getMeta();
                        if (labelMeta != null) {
                            HelpResponse.CustomerDetails labelDetails = labelMeta.getCustomerDetails();
                            if (labelDetails != null) {
                                label = labelDetails.getLabel();
                            }
                        }
                        preferences.putString("zendesk_label", label, false);
                    } else {
                        repository.getCredPrefs().putString("zendesk_label", "", false);
                    }
                    Object sections = io.reactivex.Observable.just(response).filter(SectionFilter.HAS_SECTIONS).flatMapIterable(ResponseFilterMapper.HELP_RESPONSE_MAPPER).map(ListMapper.HELP_ITEM).toList().blockingGet();
                    list.addAll((List) sections);
                    return io.reactivex.Observable.mergeDelayError(list);
                }
            default:
                {
                    // Parses the cached quilt payload
                    QuiltCacheReader cacheReader = (QuiltCacheReader) this.owner1;
                    CacheEntry entry = (CacheEntry) obj;
                    Gson gson = cacheReader.getGson();
                    byte[] bytes = entry.codec.decode(entry.data);
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    InputStreamReader reader = new InputStreamReader(stream);
                    Type type = new QuiltResponseCache().getType();
                    Object result;
                    if (!(gson instanceof Gson)) {
                        com.google.gson.stream.JsonReader jsonReader = gson.newJsonReader(reader);
                        result = GsonInstrumentation.fromJson(gson, jsonReader, type);
                        if (result != null && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
                    } else {
                        result = GsonInstrumentation.fromJson(gson, reader, type);
                    }
                    return (QuiltResponseV2) result;
                }
        }
    }
}
