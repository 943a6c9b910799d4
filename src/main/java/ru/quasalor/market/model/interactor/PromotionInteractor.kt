package ru.quasalor.market.model.interactor

import io.reactivex.Single
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.system.SchedulersProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PromotionInteractor @Inject constructor(
    private val api: LsrApi,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulersProvider
) {

    /**
     * Returns a fixed list of five identical entries built locally; none of the injected
     * dependencies are used here.
     */
    fun getPromotionList(): Single<List<Promotion>> {
        val promotions = listOf(
            Promotion(
                "12",
                "Весна приходит вместе со скидками!",
                "Мы разработали две новые поверхности для нашего кирпича: «Ретро» и «Винтаж». " +
                        "С таким кирпичом ваш дом станет по-настоящему уникальным, красивым и идеальным!",
                "",
                ""
            ),
            Promotion(
                "12",
                "Весна приходит вместе со скидками!",
                "Мы разработали две новые поверхности для нашего кирпича: «Ретро» и «Винтаж». " +
                        "С таким кирпичом ваш дом станет по-настоящему уникальным, красивым и идеальным!",
                "",
                ""
            ),
            Promotion(
                "12",
                "Весна приходит вместе со скидками!",
                "Мы разработали две новые поверхности для нашего кирпича: «Ретро» и «Винтаж». " +
                        "С таким кирпичом ваш дом станет по-настоящему уникальным, красивым и идеальным!",
                "",
                ""
            ),
            Promotion(
                "12",
                "Весна приходит вместе со скидками!",
                "Мы разработали две новые поверхности для нашего кирпича: «Ретро» и «Винтаж». " +
                        "С таким кирпичом ваш дом станет по-настоящему уникальным, красивым и идеальным!",
                "",
                ""
            ),
            Promotion(
                "12",
                "Весна приходит вместе со скидками!",
                "Мы разработали две новые поверхности для нашего кирпича: «Ретро» и «Винтаж». " +
                        "С таким кирпичом ваш дом станет по-настоящему уникальным, красивым и идеальным!",
                "",
                ""
            )
        )

        // The delay runs on RxJava's default computation scheduler, so observeOn is what brings
        // the result back to the UI thread, about one second after subscription.
        return Single.just(promotions)
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }


    /**
     * Always returns false, whatever getPromotionList would emit.
     */
    fun hasPromotion(): Boolean {
        return false
    }
}
