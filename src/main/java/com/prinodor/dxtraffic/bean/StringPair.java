/*
 * A mutable pair of two strings with public fields, both null until set.
 */
package com.prinodor.dxtraffic.bean;

public class StringPair
{
    public String first;
    
    public String second;
}
