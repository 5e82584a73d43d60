/*
 * Empty implementation of MediationTag that adds no state or behaviour.
 */
package com.telrorix.testdex;

@AdsComponent
public final class MediationTagImpl implements MediationTag
{

}
