/*
 * Response type that adds no members, so it carries only what BaseResponse declares.
 */
package com.example.xixin.baen;

public class ModifyUserBean extends BaseResponse {
}
