package ru.quasalor.market.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductShort

/**
 * The product's quantity in the cart with minus and plus; shown only while the quantity is above 0.
 * A tap on the quantity asks for the quantity dialog.
 */
class ProductQuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val buttonMinus: TextView
    private val textQuantity: TextView
    private val buttonPlus: TextView

    init {
        inflate(context, R.layout.view_product_quantity, this)
        buttonMinus = findViewById(R.id.buttonMinus)
        textQuantity = findViewById(R.id.textQuantity)
        buttonPlus = findViewById(R.id.buttonPlus)
    }

    fun init(
        product: ProductShort,
        onQuantityChanged: (ProductShort, Int) -> Unit,
        onShowDialog: (ProductShort) -> Unit
    ) {
        isVisible = product.quantity > 0
        textQuantity.text = "${product.quantity} ${product.measureUnit.shortTitle}"
        buttonMinus.setOnClickListener { onQuantityChanged(product, product.quantity - 1) }
        buttonPlus.setOnClickListener { onQuantityChanged(product, product.quantity + 1) }
        textQuantity.setOnClickListener { onShowDialog(product) }
    }
}
