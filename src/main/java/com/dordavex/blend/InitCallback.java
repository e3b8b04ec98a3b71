/*
 * Turns the init response into one call on the SDK held by the owning InitTask. A failed result
 * reports CODE_INIT_FAILED through onInitResult. A successful result carrying an InitMessage
 * reports CODE_INIT_SUCCESS with that message. A successful result with missing or other data goes
 * to onError instead.
 */
package com.dordavex.blend;

import com.dordavex.rh.model.InitMessage;
import com.dordavex.rh.model.Result;
import com.dordavex.rh.utils.LogUtils;

class InitCallback extends ResponseCallback {
	final InitTask owner;

	InitCallback(InitTask owner, String appKey, String url) {
		super(appKey, url);
		this.owner = owner;
	}

	@Override
	public void onResult(Result result) {
		if (!result.isSuccess()) {
			// owner is the InitTask, and owner.owner is the RhSdkBase that started it.
			owner.owner.onInitResult(owner.context,
					RhApi.CODE_INIT_FAILED, result.getMessage(),
					null);
			LogUtils.debug("init失败");
		} else {
			Object object = result.getData();
			if (object != null) {
				if (object instanceof InitMessage) {
					owner.owner.onInitResult(owner.context,
							RhApi.CODE_INIT_SUCCESS,
							"", (InitMessage) object);
					LogUtils.debug("init成功");

				} else {
					owner.owner.onError(owner.context,
							RhApi.CODE_INIT_FAILED,
							result.getMessage());
					LogUtils.debug("init失败2");

				}

			} else {
				LogUtils.debug("object==null");
				owner.owner.onError(owner.context,
						RhApi.CODE_INIT_FAILED, result.getMessage());
			}

		}
	}
}
