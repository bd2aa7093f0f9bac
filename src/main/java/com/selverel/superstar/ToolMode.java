/*
 * Two tool modes: no tool, or the crayon.
 */
package com.selverel.superstar;

enum ToolMode
{
	NONE, CRAYON
}
