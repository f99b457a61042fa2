package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

/**
 * A data screen entry that holds further entries laid out in one direction.
 */
public class DataScreenGroupModel extends DataScreenModel {

    private DataScreenGroupLayout layout;
    private final String title;
    private final String subtitle;
    private final List<DataScreenModel> list;
    // The same list under the name the screens read it by.
    public final List<DataScreenModel> mDataScreenModelList;

    public DataScreenGroupModel(DataScreenStyle style, String deeplink, DataScreenGroupLayout layout, String title, String subtitle, List<DataScreenModel> list) {
        super(style, deeplink);
        this.layout = layout;
        this.title = title;
        this.subtitle = subtitle;
        this.list = list;
        this.mDataScreenModelList = list;
    }

    public DataScreenGroupLayout getLayout() {
        return layout;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<DataScreenModel> getList() {
        return list;
    }

    public void setLayout(DataScreenGroupLayout layout) {
        this.layout = layout;
    }

    public String getSubTitle() {
        return subtitle;
    }
}
