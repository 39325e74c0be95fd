package com.smart.community.common;

/**
 * Data binding mapper of this library. Like the architecture library, it has binding adapters but
 * no data binding layouts, so it maps nothing and every lookup answers null or 0.
 */
public class DataBinderMapperImpl extends com.pritania.android.architecture.DataBinderMapperImpl {
}
