/*
 * Lists contracts and offers a select button, with the toolbar title, the button label and the
 * navigation router all chosen by a screen Type passed in with the contract. installModules reads
 * both arguments and binds them into the Toothpick scope, together with a Router that depends on
 * the Type, and providePresenter then takes the presenter from that scope. onViewCreated applies
 * the texts for the Type and connects the buttons and the list. The presenter pushes data back
 * through showContractList and showMessage.
 */
package ru.quasalor.market.ui.common.contract

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.Screens
import ru.quasalor.market.databinding.FragmentContractBinding
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation.common.contract.ContractPresenter
import ru.quasalor.market.presentation.common.contract.ContractView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.ContractAdapter
import ru.quasalor.market.ui._global.list.ContractAdapterDelegate
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.showSnackMessage

import ru.terrakok.cicerone.Router

import toothpick.Scope
import toothpick.config.Module

class ContractFragment : BaseFragment(R.layout.fragment_contract), ContractView {

    companion object {

        private const val ARG_CONTRACT = "contract"
        private const val ARG_TYPE = "type"

        /**
         * Use this factory, because both getters throw when their argument is absent.
         */
        fun getInstance(contract: Contract, type: Screens.ContractScreen.Type): ContractFragment = ContractFragment()
            .apply {
                arguments = bundleOf(
                    ARG_CONTRACT to contract,
                    ARG_TYPE to type
                )
            }
    }

    @InjectPresenter
    lateinit var presenter: ContractPresenter

    private val binding by viewBinding(FragmentContractBinding::bind)

    private val adapter by lazy {
        ContractAdapter(ContractAdapterDelegate { contract -> presenter.onContractClicked(contract) })
    }

    /**
     * The contract is fetched with the untyped get and then cast. A missing value, or one of the
     * wrong type, throws IllegalArgumentException.
     */
    private val contract: Contract
        get() = arguments?.get(ARG_CONTRACT) as? Contract
            ?: throw IllegalArgumentException("Contract not found")

    /**
     * Each access reads the bundle again, so installModules and onViewCreated each read it
     * separately.
     */
    private val type: Screens.ContractScreen.Type
        get() = arguments?.getSerializable(ARG_TYPE) as? Screens.ContractScreen.Type
            ?: throw IllegalArgumentException("Type not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            object : Module() {
                init {
                    bind(Contract::class.java).toInstance(contract)
                    bind(Screens.ContractScreen.Type::class.java).toInstance(type)
                    // SIGN_IN and PROFILE both bind the scope's FlowRouter as the Router. MAIN
                    // binds the Router already available in the scope, so what the presenter
                    // injects as Router differs by screen.
                    when (type) {
                        Screens.ContractScreen.Type.SIGN_IN ->
                            bind(Router::class.java).toInstance(scope.getInstance(FlowRouter::class.java))
                        Screens.ContractScreen.Type.PROFILE ->
                            bind(Router::class.java).toInstance(scope.getInstance(FlowRouter::class.java))
                        Screens.ContractScreen.Type.MAIN ->
                            bind(Router::class.java).toInstance(scope.getInstance(Router::class.java))
                    }
                }
            }
        )
    }

    @ProvidePresenter
    fun providePresenter(): ContractPresenter = scope.getInstance(ContractPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each Type picks its own title and button label. For example, PROFILE uses
        // contract_profile_title and contract_profile_action_select.
        when (type) {
            Screens.ContractScreen.Type.SIGN_IN -> {
                binding.collapsingToolbar.title = getString(R.string.contract_sign_in_title)
                binding.buttonSelect.text = getString(R.string.contract_sign_in_action_select)
            }
            Screens.ContractScreen.Type.PROFILE -> {
                binding.collapsingToolbar.title = getString(R.string.contract_profile_title)
                binding.buttonSelect.text = getString(R.string.contract_profile_action_select)
            }
            Screens.ContractScreen.Type.MAIN -> {
                binding.collapsingToolbar.title = getString(R.string.contract_main_title)
                binding.buttonSelect.text = getString(R.string.contract_main_action_select)
            }
        }
        binding.buttonBack.setOnClickListener { onBackPressed() }
        // The selection is handled by the presenter. The fragment only forwards the tap.
        binding.buttonSelect.setOnClickListener { presenter.onSelectClicked() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun showContractList(items: List<Contract>) {
        adapter.show(items)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
