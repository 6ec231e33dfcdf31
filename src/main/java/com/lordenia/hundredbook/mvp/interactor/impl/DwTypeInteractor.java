/*
 * Holds a DataRepository bound under the name "dwtype", which field injection sets after the
 * no-argument constructor runs; the class declares no methods of its own.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.DwInteractorApi;

import javax.inject.Inject;
import javax.inject.Named;

public class DwTypeInteractor implements DwInteractorApi {


   @Inject
   @Named(value = "dwtype")
    DataRepository dwSource;

    @Inject
    public DwTypeInteractor() {
    }

}
