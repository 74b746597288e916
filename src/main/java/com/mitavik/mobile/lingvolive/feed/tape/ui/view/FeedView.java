/*
 * Declares what the feed presenter can ask of its screen beyond the shared post view: show or hide
 * the history loading indicator, report a removal, reset endless scrolling and scroll to the top.
 * It also declares the errors the presenter can report to the screen.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.view;

import com.mitavik.mobile.lingvolive.feed.base.ui.view.CommonPostView;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewModel;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorType;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorTypes;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface FeedView extends CommonPostView<FeedViewModel, FeedView.FeedError> {

	void showLoadingHistory();

	void hideLoadingHistory();

	void navigateRemovalSuccess();

	void clearStateEndlessScroll();

	/**
	 * Only USER_AUTH, CONNECTION_LOST and GENERAL lack the ONE_SHOT ErrorType; every other value
	 * carries it.
	 */
	@RxMvpError
	enum FeedError {

		@ErrorType(type = ErrorTypes.ONE_SHOT)
		WRONG_FORMAT_CURSOR,

		USER_AUTH,

		@ErrorType(type = ErrorTypes.ONE_SHOT)
		USER_NOT_FOUND,

		@ErrorType(type = ErrorTypes.ONE_SHOT)
		USER_BANNED,

		@ErrorType(type = ErrorTypes.ONE_SHOT)
		INTERNAL_SERVER_ERROR,

		CONNECTION_LOST,

		@ErrorType(type = ErrorTypes.ONE_SHOT)
		FORBIDDEN_REMOVE_POST,

		@ErrorType(type = ErrorTypes.ONE_SHOT)
		FORBIDDEN_LIKE_POST,

		@ErrorType(type = ErrorTypes.ONE_SHOT)
		POST_NOT_FOUND,

		GENERAL;
	}

	void scrollToTop();
}
