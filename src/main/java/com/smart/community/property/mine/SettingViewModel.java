/*
 * Empty view model for the settings layout; it adds nothing to BaseViewModel.
 */
package com.smart.community.property.mine;

import com.pritania.android.architecture.viewmodel.BaseViewModel;

public class SettingViewModel extends BaseViewModel {
}
