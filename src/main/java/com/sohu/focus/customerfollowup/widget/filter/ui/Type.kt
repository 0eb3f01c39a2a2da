/*
 * Six filter item kinds, with group variants for Tag and Person.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

enum class Type {
    Tag,
    TagGroup,
    Time,
    Person,
    PersonGroup,
    Customize
}
