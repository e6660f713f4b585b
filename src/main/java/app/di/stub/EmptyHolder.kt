/*
 * Declares a class whose only constructor is private, so no code outside the class can create an
 * instance.
 */
package app.di.stub

class EmptyHolder private constructor()
