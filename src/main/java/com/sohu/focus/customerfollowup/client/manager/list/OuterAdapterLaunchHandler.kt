package com.sohu.focus.customerfollowup.client.manager.list

//打开客户详情页
internal class OuterAdapterLaunchHandler(private val activity: AssignThreeClientListActivity) :
	(Int) -> Unit {
	/**
	 * Opens the detail page through the activity's launcher, so its result comes back to that
	 * launcher's callback.
	 */
	override fun invoke(clientId: Int) {
		activity.clientDetailLauncher.launch(
			AssignClientDetailActivity.newIntent(
				activity,
				clientId
			)
		)
	}
}
