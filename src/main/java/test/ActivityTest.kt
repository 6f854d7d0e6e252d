/*
 * Shows a test screen from a view-binding layout whose title-bar icon closes it.
 */
package test

import android.os.Bundle
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.ActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.ActivityTestBinding

class ActivityTest : ActivityBase() {
    private lateinit var mBinding: ActivityTestBinding

    private fun initBindings() {
        mBinding.titleBar.setIconOnClickListener {
            finish()
            Util.overridePendingTransitionFinish(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        mBinding = ActivityTestBinding.inflate(layoutInflater)
        this@ActivityTest.setContentView(mBinding.root)
        SystemBarUtil.initMainStatusBar(this)
        // Must follow the inflate above, since mBinding is lateinit and unset until then.
        initBindings()
    }
}
