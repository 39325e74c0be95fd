package com.smart.community.common.model;

import java.util.List;

/**
 * One page of a paged list: {"datas": [...], "page": 1}.
 */
public class PageData<T> {

    private List<T> datas;
    private int page;

    public List<T> getDatas() {
        return datas;
    }

    public int getPage() {
        return page;
    }
}
