package com.example.auxiliarytools;

/**
 * This class is a trigger to build the data binding classes.
 */
public class DataBindingTriggerClass {
}
