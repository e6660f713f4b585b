package app.call.ui
