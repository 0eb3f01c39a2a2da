/*
 * Shows the client pool page: onCreate inflates the view binding, sets the title and a back button
 * that finishes the activity, then puts a ClientFragment in the container and flags the activity's
 * ClientPoolViewModel as coming from the pool.
 */
package com.sohu.focus.customerfollowup.work

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentTransaction
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityClientPubBinding
import com.sohu.focus.customerfollowup.work.pool.ClientFragment
import com.sohu.focus.customerfollowup.work.pool.ClientPoolViewModel

class ClientPubPoolActivity:StatusBarActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ClientPubPoolActivity::class.java))
        }
    }

    val viewModel: ClientPoolViewModel by viewModels()

    /**
     * Inflated lazily on first access, which is setContentView in onCreate, once layoutInflater is
     * usable.
     */
    private val binding by lazy {
        ActivityClientPubBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing true keeps the content laid out inside the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContentView(binding.root)
        binding.title.tvTitle.text = "客户公池"
        binding.title.btnBack.setOnClickListener {
            finish()
        }

        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // This runs on every onCreate, restores included, and the FragmentManager builds
        // ClientFragment from its class with no arguments.
        fragmentTransaction.replace(R.id.fragment_container, ClientFragment::class.java, null)
        fragmentTransaction.commit()
        // commit() only schedules the transaction, so this pool flag is set on the activity-scoped
        // ClientPoolViewModel before the fragment attaches.
        viewModel.fromPool = true
    }
}
