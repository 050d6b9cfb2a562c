/*
 * Empty final class with no fields or methods; no code in it runs.
 */
package com.example.youti_jiaolian;

public final class Placeholder {
}
