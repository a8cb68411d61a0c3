package jef.application.entity;

/**
 * Stand-in for the host framework's base value object, which no registry serves. The caller's
 * value objects extend it; the library only checks that they do.
 */
public class BusinessVO {
}
