/*
 * A class with no members; its instances carry no state.
 */
package ru.quasalor.market.model.system.message

class SystemMessageNotifier
