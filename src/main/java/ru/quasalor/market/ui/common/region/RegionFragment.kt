/*
 * Shows a list of regions for one of three screen types and hands the chosen region back to the
 * fragment that opened it. The arguments built by getInstance carry an optional starting region
 * and a required type. installModules reads both into the injection scope, so the presenter taken
 * from that scope can use them. The presenter drives the view through showRegionList,
 * showSaveRegionProgress, setResult and showMessage, while row taps, the select button and back
 * presses go to the presenter.
 */
package ru.quasalor.market.ui.common.region

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.Screens
import ru.quasalor.market.compatibility.Optional
import ru.quasalor.market.databinding.FragmentRegionBinding
import ru.quasalor.market.di.REGION
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.presentation.common.region.RegionPresenter
import ru.quasalor.market.presentation.common.region.RegionView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.RegionAdapter
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible
import toothpick.Scope
import toothpick.config.Module

class RegionFragment : BaseFragment(R.layout.fragment_region), RegionView {

    @InjectPresenter
    lateinit var presenter: RegionPresenter

    private val binding by viewBinding(FragmentRegionBinding::bind)

    private val adapter by lazy {
        // Each tapped row's region goes straight to the presenter; the adapter is created on first
        // use, so it survives view recreation with the fragment.
        RegionAdapter({
            presenter.onRegionSelected(it)
        })
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // The region argument is wrapped in Optional and bound under the REGION name, so a
                // null region becomes Optional.empty() instead of leaving the binding without a
                // value.
                bind(Optional::class.java)
                    .withName(REGION::class.java)
                    .toInstance(getRegion()?.let { Optional.of(it) } ?: Optional.empty())

                bind(Screens.RegionScreen.Type::class.java)
                    .toInstance(getType())
            }
        })
    }

    private fun getRegion(): Region? = arguments?.getSerializable(ARG_REGION) as? Region

    /**
     * Throws IllegalArgumentException when the type argument is absent or is not a Type, so a
     * fragment built without getInstance fails as soon as its modules are installed.
     */
    private fun getType(): Screens.RegionScreen.Type =
        arguments?.getSerializable(ARG_TYPE) as? Screens.RegionScreen.Type
            ?: throw IllegalArgumentException("Type not found")

    @ProvidePresenter
    fun providePresenter(): RegionPresenter {
        return scope.getInstance(RegionPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the sign-in type hides the back button; sign-up and profile show it.
        if (getType() == Screens.RegionScreen.Type.SIGN_IN) {
            binding.buttonBack.gone()
        } else {
            binding.buttonBack.visible()
        }
        // Each of the three types gets its own toolbar title and select-button label from string
        // resources.
        when (getType()) {
            Screens.RegionScreen.Type.SIGN_IN -> {
                binding.collapsingToolbar.title = getString(R.string.region_sign_in_title)
                binding.buttonSelect.text = getString(R.string.region_sign_in_action_select)
            }
            Screens.RegionScreen.Type.SIGN_UP -> {
                binding.collapsingToolbar.title = getString(R.string.region_sign_up_title)
                binding.buttonSelect.text = getString(R.string.region_sign_up_action_select)
            }
            Screens.RegionScreen.Type.PROFILE -> {
                binding.collapsingToolbar.title = getString(R.string.region_profile_title)
                binding.buttonSelect.text = getString(R.string.region_profile_action_select)
            }
        }
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonSelect.setOnClickListener {
            presenter.onSelectClicked()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The this@RegionFragment qualifier selects the fragment's lazy adapter, because
            // inside apply a bare adapter names the RecyclerView's own property.
            adapter = this@RegionFragment.adapter
        }
    }

    override fun showRegionList(items: List<Region>) {
        adapter.show(items)
    }

    override fun showSaveRegionProgress(isVisible: Boolean) {
        // The button is made invisible rather than gone, so it keeps its layout space while the
        // progress view is shown; on hide the progress view is removed entirely and the button
        // returns.
        if (isVisible) {
            binding.buttonSelect.invisible()
            binding.viewSaveProgress.visible()
        } else {
            binding.viewSaveProgress.gone()
            binding.buttonSelect.visible()
        }
    }

    override fun setResult(region: Region) {
        val target = targetFragment
        // Without a target fragment the selection is delivered nowhere; otherwise it goes out with
        // RESULT_OK and the caller's request code, under the same key used for the argument.
        if (target != null) {
            val intent = Intent().putExtra(ARG_REGION, region)
            target.onActivityResult(targetRequestCode, RESULT_OK, intent)
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        private const val ARG_REGION = "region"
        private const val ARG_TYPE = "type"

        fun getInstance(
            region: Region?,
            type: Screens.RegionScreen.Type
        ) = RegionFragment().apply {
            // A null region is stored as is and reads back as null in getRegion, which then binds
            // Optional.empty().
            arguments = bundleOf(
                ARG_REGION to region,
                ARG_TYPE to type
            )
        }
    }
}
