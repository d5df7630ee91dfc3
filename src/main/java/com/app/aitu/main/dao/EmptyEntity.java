/*
 * Declares EmptyEntity, a class with no fields, methods or parsing of its own.
 */
package com.app.aitu.main.dao;

public class EmptyEntity {
}
