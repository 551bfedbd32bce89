/*
 * An empty public class with no fields, constructors or methods.
 */
package com.ObdaTec.cutpastephotos.component;

public class BlurBuilder {
}
