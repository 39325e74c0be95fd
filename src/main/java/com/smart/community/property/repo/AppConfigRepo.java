/*
 * Builds a repository on the common base URL, with AppConfigService as the service type handed to
 * BaseRepo.
 */
package com.smart.community.property.repo;

import com.pritania.android.architecture.utils.BuildConfigUtil;
import com.smart.community.common.repository.BaseRepo;

public class AppConfigRepo extends BaseRepo<AppConfigRepo.AppConfigService> {
    public AppConfigRepo() {
        super(AppConfigService.class, BuildConfigUtil.getCommonUrl());
    }


    public interface AppConfigService {
    }
}
