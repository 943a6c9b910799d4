/*
 * Drives the profile screen through a Moxy presenter, forwarding user input and receiving display
 * updates back through the ProfileMainView callbacks. Text watchers pass every change of the three
 * name fields to the presenter, and the first and last name watchers also clear those fields'
 * error hints. Button and touch listeners hide the keyboard or move focus before handing the
 * action to the presenter. The show methods called by the presenter switch visibility,
 * editability, bottom margins and texts. Confirmation dialogs stand between the delete-account and
 * back actions and the presenter.
 */
package ru.quasalor.market.ui.profile.main

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProfileMainBinding
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.presentation.profile.main.ProfileMainPresenter
import ru.quasalor.market.presentation.profile.main.ProfileMainView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.getColor
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.toPx
import ru.quasalor.market.util.visible

class ProfileMainFragment : BaseFragment(R.layout.fragment_profile_main), ProfileMainView {

    /**
     * Moxy injects this field, building the instance with providePresenter below.
     */
    @InjectPresenter
    lateinit var presenter: ProfileMainPresenter

    private val binding: FragmentProfileMainBinding by viewBinding(FragmentProfileMainBinding::bind)

    /**
     * Text written by showFirstName also fires this watcher, so the presenter receives through
     * setFirstName the value it just sent.
     */
    private val firstNameTextChange = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Clearing the error and then disabling error mode removes the hint that
            // showFieldsErrors set, so a missing-name error disappears as soon as the user types.
            binding.tilFirstName.error = null
            binding.tilFirstName.isErrorEnabled = false
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // NOP
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.setFirstName(s.toString())
        }
    }
    private val lastNameTextChange = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.tilLastName.error = null
            binding.tilLastName.isErrorEnabled = false
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // NOP
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.setLastName(s.toString())
        }
    }
    /**
     * The patronymic field has no error hint, so only onTextChanged does any work here.
     */
    private val patronymicTextChange = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // NOP

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // NOP
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.setPatronymic(s.toString())
        }
    }

    @ProvidePresenter
    fun providePresenter(): ProfileMainPresenter {
        // The presenter comes from the DI scope, not from a constructor, so its dependencies are
        // resolved there.
        return scope.getInstance(ProfileMainPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editLastName.addTextChangedListener(lastNameTextChange)
        binding.editFirstName.addTextChangedListener(firstNameTextChange)
        binding.editPatronymic.addTextChangedListener(patronymicTextChange)

        // Tapping empty space in the fields container pulls focus off the current input and hides
        // the keyboard. Every non-release event returns true and is consumed, so the container
        // keeps getting the gesture. The release returns false, so the view still runs its own
        // handling for it.
        binding.viewFields.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.viewFields.requestFocus()
                    hideKeyboard()
                    return false
                }
                return true
            }
        })

        binding.buttonSignOut.setOnClickListener {
            hideKeyboard()
            presenter.onSignOutClicked()
        }

        binding.buttonDeleteAccount.setOnClickListener {
            hideKeyboard()

            // Only the positive button reaches the presenter; cancelling, a tap outside or back
            // just closes the dialog.
            val alert = AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.profile_remove_account_title))
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.yes)) { _, _ -> presenter.onDeleteAccountClicked() }
                .setCancelable(true)
                .create()

            // AlertDialog creates its buttons only when the dialog is shown, so getButton is
            // called from the show listener to colour them.
            alert.setOnShowListener(DialogInterface.OnShowListener {
                alert.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(getColor(R.color.colorToCatalog))
                alert.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(getColor(R.color.colorToOrders))
            })
            alert.show()
        }

        binding.buttonForgotPassword.setOnClickListener {
            hideKeyboard()
            presenter.onRecoveryPasswordClicked()
        }

        binding.buttonSave.setOnClickListener {
            // Moving focus to the container first ends editing in any name field before the
            // presenter reads the values to save.
            binding.viewFields.requestFocus()
            hideKeyboard()
            presenter.onSaveClicked()
        }

        binding.buttonContract.setOnClickListener {
            // Focus goes to the root so that no edit field keeps focus while the contract picker
            // opens.
            binding.root.requestFocus()
            presenter.onSelectContractClicked()
        }

        binding.buttonRegion.setOnClickListener {
            binding.root.requestFocus()
            presenter.onSelectRegionClicked()
        }

        initAppbar()
    }

    override fun showContract(contract: Contract) {
        // A real contract shows its number with a sign prefix, for example number 123 becomes
        // "№123", plus its organization. A stub shows fixed text and hides the organization line.
        if (!contract.isStub) {
            binding.textContractNumber.text = "№" + contract.number
            binding.textContractOrganization.text = contract.title
            binding.textContractOrganization.visible()
        } else {
            binding.textContractNumber.text = getString(R.string.contract_without_contract)
            binding.textContractOrganization.gone()
        }
    }

    /**
     * When isEditable is false the three name fields cannot take focus, so they cannot be typed
     * into.
     */
    override fun showEditable(isEditable: Boolean) {
        binding.editFirstName.isFocusable = isEditable
        binding.editFirstName.isFocusableInTouchMode = isEditable

        binding.editLastName.isFocusable = isEditable
        binding.editLastName.isFocusableInTouchMode = isEditable

        binding.editPatronymic.isFocusable = isEditable
        binding.editPatronymic.isFocusableInTouchMode = isEditable

        if (isEditable) {
            // This listener returns false, so the email field still handles the touch itself; on
            // each release the presenter is asked to start the email change.
            binding.editEmail.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_UP) {
                        hideKeyboard()
                        presenter.onChangeEmailClicked()
                    }
                    return false
                }
            })
        }
    }

    override fun showFirstName(firstName: String) {
        binding.editFirstName.setText(firstName)
    }

    override fun showLastName(lastName: String) {
        binding.editLastName.setText(lastName)
    }

    override fun showPatronymic(patronymic: String) {
        binding.editPatronymic.setText(patronymic)
    }

    override fun showAccount(account: Account) {
        binding.editPhone.setText(account.login)
        binding.editEmail.setText(account.email)
        // A blank region title, for example "" or "  ", falls back to a prompt to pick a region.
        binding.buttonRegion.text =
            account.region.title.ifBlank { "Выбрать регион" }

        // The content view becomes visible only here, after account data arrives.
        binding.viewContent.visible()
    }

    override fun showSaveButton(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonSave.visible()
            binding.viewSave.visible()

            // A 64 bottom margin, converted with toPx, keeps the bottom of the content clear of
            // the save bar while it is visible.
            val params = binding.viewContent.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(0, 0, 0, 64.toPx())
        } else {
            // Only the bar container is hidden here; buttonSave keeps its own visibility inside
            // it.
            binding.viewSave.gone()

            val params = binding.viewContent.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
        }
    }

    override fun showSaveProgress(isVisible: Boolean) {
        if (isVisible) {
            // During saving the margin drops to zero and the button is replaced by the progress
            // view.
            val params = binding.viewContent.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)

            binding.buttonSave.gone()
            binding.viewSaveProgress.visible()
        } else {
            // The hide branch leaves buttonSave gone, so showSaveButton(true) is needed to bring
            // the button back after a save.
            binding.viewSaveProgress.gone()
        }
    }

    override fun showFieldsErrors(
        firstNameHasError: Boolean,
        lastNameHasError: Boolean,
    ) {
        // A false flag leaves any existing error in place; errors are cleared only by the name
        // watchers on the next edit.
        if (firstNameHasError) {
            binding.tilFirstName.error = getString(R.string.profile_error_enter_first_name)
        }
        if (lastNameHasError) {
            binding.tilLastName.error = getString(R.string.profile_error_enter_last_name)
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.viewLoadProfileProgress.visible()
        } else {
            binding.viewLoadProfileProgress.gone()
        }
    }

    /**
     * Back on this screen asks before closing the application; presenter.onBackPressed runs only
     * on the positive answer.
     */
    override fun onBackPressed() {
        val alert = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.close_application))
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.yes)
            ) { _, _ -> presenter.onBackPressed() }
            .setCancelable(true)
            .create()

        alert.setOnShowListener(DialogInterface.OnShowListener {
            alert.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getColor(R.color.colorToCatalog))
            alert.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(getColor(R.color.colorToOrders))
        })

        alert.show()
    }

    private fun initAppbar() {
        // canScrollVertically(-1) is true once the content has scrolled down from the top. The app
        // bar then gets elevation 8 as a shadow edge, and goes back to 0 at the top.
        binding.viewContent.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (binding.viewContent.canScrollVertically(-1)) {
                binding.appbar.elevation = 8F
            } else {
                binding.appbar.elevation = 0F
            }
        })
    }

    companion object {

        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun getInstance() = ProfileMainFragment()

    }

}
