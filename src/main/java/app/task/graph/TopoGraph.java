/*
 * Directed graph over nodes 0 to nodeCount-1, stored as adjacency lists and ordered with Kahn's
 * algorithm. It counts incoming edges, queues every node that has none, then repeatedly emits a
 * node and releases its successors.
 */
package app.task.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;

public class TopoGraph {
    public int nodeCount;
    public List<Integer>[] adjacency;

    public TopoGraph(int nodeCount) {
        this.nodeCount = nodeCount;
        this.adjacency = new ArrayList[this.nodeCount];

        for(int i = 0; i < this.nodeCount; ++i) {
            this.adjacency[i] = new ArrayList();
        }

    }

    /**
     * A node number outside 0 to nodeCount-1 throws ArrayIndexOutOfBoundsException. Repeated edges
     * are kept, and each one counts toward the target's in-degree.
     */
    public void addEdge(int from, int to) {
        this.adjacency[from].add(to);
    }

    public Vector<Integer> topologicalSort() {
        int[] inDegree = new int[this.nodeCount];

        for(int i = 0; i < this.nodeCount; ++i) {
            Iterator iterator = this.adjacency[i].iterator();

            while(iterator.hasNext()) {
                int target = (Integer)iterator.next();
                ++inDegree[target];
            }
        }

        Queue queue = new LinkedList();

        int node;
        for(node = 0; node < this.nodeCount; ++node) {
            if (inDegree[node] == 0) {
                queue.add(node);
            }
        }

        int visited = 0;

        Vector order = new Vector();
        for(; !queue.isEmpty(); ++visited) {
            node = (Integer)queue.poll();
            order.add(node);
            Iterator neighbours = this.adjacency[node].iterator();

            while(neighbours.hasNext()) {
                int next = (Integer)neighbours.next();
                --inDegree[next];
                if (inDegree[next] == 0) {
                    queue.add(next);
                }
            }
        }

        // Nodes on a cycle never reach in-degree zero, so fewer than nodeCount get visited. For
        // example, edges 0→1 and 1→0 leave the queue empty from the start.
        if (visited != this.nodeCount) {
            throw new IllegalStateException("Exists a cycle in the graph");
        } else {
            return order;
        }
    }
}
