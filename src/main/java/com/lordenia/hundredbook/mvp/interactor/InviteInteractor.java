package com.lordenia.hundredbook.mvp.interactor;

/**
 * Bound in ActivityModule; no caller uses a member of it.
 */
public interface InviteInteractor {
}
