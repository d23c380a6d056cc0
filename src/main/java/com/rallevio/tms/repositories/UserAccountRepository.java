/*
 * Builds account service URLs from the account base URL and calls BackendRepository to load a
 * WebUser by user name and current language, or the latest published AppVersion, passing the
 * caller's metadata and callback through.
 */
package com.rallevio.tms.repositories;

import com.rallevio.tms.callbacks.BackendCallback;
import com.rallevio.tms.common.BackendRepository;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.DataHelpers;
import com.rallevio.tms.models.RequestMetadata;
import com.rallevio.tms.models.entities.AppVersion;
import com.rallevio.tms.models.entities.accounts.WebUser;

public class UserAccountRepository {

  public void getUserData(RequestMetadata requestMetadata,
                          BackendCallback callback,
                          String userName) {
    // The language code is read at call time, so each request uses whatever language is current
    // then.
    String lang = CommonSettings.getLanguageCode();

    // The user name goes through DataHelpers.encode before entering the path while the language
    // code is appended as is, giving web-user/{encoded name}/{lang}.
    BackendRepository.invokeGetWebService(requestMetadata,
      getServiceEndpointUrl("web-user/" + DataHelpers.encode(userName) + "/" + lang),
      WebUser.class,
      false,
      callback);
  }

  public void getLatestPublishedVersionAsync(RequestMetadata requestMetadata,
                                             BackendCallback callback) {
    // Fixed path with no user or language parts, passing false for the flag.
    BackendRepository.invokeGetWebService(requestMetadata,
      getServiceEndpointUrl("latest-version"),
      AppVersion.class,
      false,
      callback);
  }

  //#region implementation of helper / utility APIs
  private String getServiceEndpointUrl(String methodWithQS) {
    // Same concatenation rule as in OrdersRepository: the base URL must end with a slash because
    // method paths have none.
    return CommonSettings.getAccountServiceUrl() + methodWithQS;
  }
  //#endregion
}
