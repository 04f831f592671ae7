/*
 * Adds no fields; this response carries only what BaseResponse carries.
 */
package com.example.xixin.baen;

public class SetDefaultEntBean extends BaseResponse {
}
