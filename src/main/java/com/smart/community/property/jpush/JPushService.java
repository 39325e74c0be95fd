/*
 * Empty subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.smart.community.property.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
