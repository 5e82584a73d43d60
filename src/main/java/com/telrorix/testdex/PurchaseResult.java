/*
 * Outcomes of a purchase: duplicate, too little money, unavailable, or success.
 */
package com.telrorix.testdex;

public enum PurchaseResult {
  Duplicated,
  NotEnoughMoney,
  NotAvailable,
  Success
}
